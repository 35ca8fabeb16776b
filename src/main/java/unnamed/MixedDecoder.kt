/*
 * Holds three untyped slots, primary, secondary and tertiary, whose meaning depends on which
 * constructor filled them, with kind recording that choice for the methods that branch on it. As a
 * Glide decoder it reads one video frame from a file descriptor into a pooled bitmap, and as an
 * encoder it forwards wrapped data to one of two stored encoders and joins their ids into a cached
 * id. Other methods look up a last known location, reuse or create view models in a store, and
 * drive constraint layout measurement. Each method casts the slots that its matching constructor
 * set, so it expects an instance built by that constructor.
 */
package unnamed

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.ClipDescription
import android.content.Context
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log
import androidx.constraintlayout.core.PriorityGoalRow
import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure.Measure
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure.Measurer
import androidx.core.os.CancellationSignal
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.NewInstanceFactory.Companion.VIEW_MODEL_KEY
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.bumptech.glide.load.ResourceDecoder
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.ArrayList
import java.util.Objects
import kotlin.reflect.KClass

/**
 * Several unrelated implementations sharing one class; [kind] selects the behaviour.
 */
class MixedDecoder : ResourceDecoder<Any?, Any?>, InputContentInfoCompatImpl, Encoder,
    CancellationSignal.OnCancelListener, ResourceEncoder {

    /**
     * Selects the branch taken by encode, getId and toString; constructors set it to 1, 2, 3, 6 or
     * 12, or take it from the caller.
     */
    @JvmField
    var kind = 0

    /**
     * For kind 11 and the default getId branch this starts null and then caches the joined id;
     * other constructors store a layout, extras, a goal row or a TwilightState here.
     */
    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    /**
     * This is the only slot fixed after construction, and every constructor assigns it.
     */
    @JvmField
    val tertiary: Any?

    constructor(bitmapPool: BitmapPool, decodeFormat: DecodeFormat) : this(
        VideoBitmapDecoder().apply {
            factory = VideoBitmapDecoder.DEFAULT_FACTORY
            // A negative value makes decode() call getFrameAtTime() with no time argument instead of
            // seeking.
            frame = -1
        },
        bitmapPool,
        decodeFormat,
        12,
        0
    )

    /**
     * Primary stays null here, so getId computes the combined id on its first call.
     */
    constructor(first: Encoder, second: Encoder, kind: Int) {
        this.kind = kind
        secondary = first
        tertiary = second
    }

    constructor(first: Any?, second: Any?, third: Any?, kindValue: Int) {
        kind = kindValue
        primary = first
        secondary = second
        tertiary = third
    }

    /**
     * Unlike the four-argument form, this one puts first in secondary and third in primary; the
     * bitmap-pool constructor relies on this order to get kind 12.
     */
    constructor(first: Any?, second: Any?, third: Any?, kindValue: Int, unused: Int) {
        kind = kindValue
        secondary = first
        tertiary = second
        primary = third
    }

    /**
     * Kind 6 layout used by getViewModel: the store in secondary, the factory in tertiary and the
     * base extras in primary.
     */
    constructor(store: ViewModelStore, factory: ViewModelFactory?, extras: CreationExtras) {
        kind = 6
        secondary = store
        tertiary = factory
        primary = extras
    }

    constructor(outer: PriorityGoalRow, row: PriorityGoalRow) {
        kind = 2
        primary = outer
        tertiary = row
    }

    /**
     * Kind 1 keeps the LocationManager in tertiary, which getLastKnownLocation reads.
     */
    constructor(context: Context, manager: LocationManager) {
        kind = 1
        primary = TwilightState()
        secondary = context
        tertiary = manager
    }

    /**
     * Kind 3 allocates one list and one Measure per instance, and measure and
     * collectMatchConstraints reuse them on every call.
     */
    constructor(layout: ConstraintWidgetContainer) {
        kind = 3
        secondary = ArrayList<ConstraintWidget>()
        tertiary = Measure()
        primary = layout
    }

    override fun getDescription(): ClipDescription? {
        return tertiary as ClipDescription?
    }

    override fun onCancel() {
        (secondary as Animator).end()
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Objects.toString(tertiary)
        }
    }

    override fun getInputContentInfo(): Any? = null

    override fun d(): Uri? {
        return secondary as Uri?
    }

    override fun e() {}

    override fun encode(data: Any?, output: BufferedOutputStream): Boolean {
        // Only kind 11 expects an ImageVideoWrapper; every other kind treats data as a Resource
        // and goes through encodeResource.
        return when (kind) {
            11 -> {
                // The stream part is encoded by secondary when present; otherwise tertiary encodes the
                // fileDescriptor part.
                val wrapper = data as ImageVideoWrapper
                val input = wrapper.stream
                if (input != null)
                    (secondary as Encoder).encode(input, output)
                else
                    (tertiary as Encoder).encode(wrapper.fileDescriptor, output)
            }

            else -> encodeResource(data as Resource, output)
        }
    }

    override fun g(): Uri? {
        return primary as Uri?
    }

    /**
     * For ids "A" and "B", the first call stores "AB" in primary and later calls return it without
     * asking the encoders again.
     */
    override fun getId(): String {
        return when (kind) {
            11 -> {
                if (primary as String? == null) {
                    primary = (secondary as Encoder).getId() + (tertiary as Encoder).getId()
                }
                primary as String
            }

            12 -> "FileDescriptorBitmapDecoder.com.bumptech.glide.load.data.bitmap"

            else -> {
                if (primary as String? == null) {
                    primary = (secondary as ResourceEncoder).getId() + (tertiary as ResourceEncoder).getId()
                }
                primary as String
            }
        }
    }

    fun encodeResource(resource: Resource, stream: OutputStream): Boolean {
        val wrapper = resource.get() as GifBitmapWrapper
        val preferred = wrapper.bitmapResource
        // The opposite preference to kind 11: bitmapResource goes to secondary when non-null, else gifResource goes to
        // tertiary; the stream must be a BufferedOutputStream or the cast throws.
        if (preferred != null) {
            return (secondary as ResourceEncoder).encode(preferred, stream as BufferedOutputStream)
        }
        return (tertiary as ResourceEncoder).encode(wrapper.gifResource, stream as BufferedOutputStream)
    }

    /**
     * With the bitmap-pool constructor, secondary is the VideoBitmapDecoder with frame -1 and
     * tertiary is the pool, so this reads the retriever's default frame.
     */
    @Throws(IOException::class)
    override fun decode(source: Any?, width: Int, height: Int): com.bumptech.glide.load.engine.Resource<Any?>? {
        val descriptor = source as ParcelFileDescriptor
        val videoDecoder = secondary as VideoBitmapDecoder
        val retriever = MediaMetadataRetriever()
        val frameAtTime: Bitmap? = try {
            retriever.setDataSource(descriptor.fileDescriptor)
            val frame = videoDecoder.frame
            // getFrameAtTime(long) takes microseconds, so a non-negative frame seeks to that time.
            if (frame >= 0) {
                retriever.getFrameAtTime(frame.toLong())
            } else {
                retriever.getFrameAtTime()
            }
        } finally {
            // The retriever is released and the descriptor closed, even when reading fails, before
            // the pool is read; a null frame gives a null resource.
            retriever.release()
            descriptor.close()
        }
        // The pool may be null, and it is handed to BitmapResource as is.
        val pool = tertiary as BitmapPool?
        return if (frameAtTime == null) null else BitmapResource(frameAtTime, pool)
    }

    @SuppressLint("MissingPermission")
    fun getLastKnownLocation(provider: String): Location? {
        // A disabled provider gives null, and so does any exception thrown by the check or the
        // lookup, such as a missing location permission.
        try {
            if ((tertiary as LocationManager).isProviderEnabled(provider)) {
                return (tertiary as LocationManager).getLastKnownLocation(provider)
            }
        } catch (e: Exception) {
        }
        return null
    }

    fun getViewModel(modelClass: KClass<out ViewModel>, key: String): ViewModel {
        val store = secondary as ViewModelStore
        val viewModel = store[key]
        // A stored instance of the requested class is reused; with a saved-state factory that has
        // a lifecycle it first goes through LegacySavedStateHandleController.attachHandleIfNeeded.
        if (modelClass.isInstance(viewModel)) {
            val factory = tertiary
            if (factory is SavedStateViewModelFactory) {
                // isInstance already returned true, so the stored value is non-null here.
                val requeried = viewModel!!
                val lifecycle = factory.lifecycle
                if (lifecycle != null) {
                    LegacySavedStateHandleController.attachHandleIfNeeded(requeried, factory.savedStateRegistry!!, lifecycle)
                }
            }
            return viewModel as ViewModel
        }

        // The store key is added under VIEW_MODEL_KEY so the factory can see which key it is
        // creating for.
        val extras = MutableCreationExtras(primary as CreationExtras)
        extras[VIEW_MODEL_KEY] = key
        val factory = tertiary as ViewModelFactory
        // Each narrower create overload is tried only when the factory class does not implement
        // the wider one, which shows up as AbstractMethodError.
        val created = try {
            factory.create(modelClass, extras)
        } catch (e: AbstractMethodError) {
            try {
                factory.create(modelClass.java, extras)
            } catch (e: AbstractMethodError) {
                factory.create(modelClass.java)
            }
        }
        // A previous model under the same key gets onCleared() called on it once it is replaced.
        store.put(key, created)
        return created
    }

    /**
     * Fills the shared Measure in tertiary from the widget, lets callbacks measure it, then copies
     * the measured size and baseline back onto the widget.
     */
    fun measure(
        measureStrategy: Int,
        widget: ConstraintWidget,
        callbacks: Measurer
    ): Boolean {
        val measure = tertiary as Measure

        measure.horizontalBehavior = widget.mListDimensionBehaviors[0]
        measure.verticalBehavior = widget.mListDimensionBehaviors[1]
        measure.horizontalDimension = widget.getWidth()
        measure.verticalDimension = widget.getHeight()
        // measuredNeedsSolverPass is cleared so the returned flag reflects only this callback run.
        measure.measuredNeedsSolverPass = false
        measure.measureStrategy = measureStrategy

        val matchWidth = measure.horizontalBehavior === DimensionBehaviour.MATCH_CONSTRAINT
        val matchHeight = measure.verticalBehavior === DimensionBehaviour.MATCH_CONSTRAINT
        // A ratio of 0 or less counts as no ratio, so both axes keep their own behaviour.
        val ratio = widget.mDimensionRatio > 0f
        val ratioWidth = matchWidth && ratio
        val ratioHeight = matchHeight && ratio

        // When a ratio is set and resolved on that axis, the callback sees that axis as FIXED.
        if (ratioWidth && widget.mResolvedMatchConstraintDefault[0] == ConstraintWidget.MATCH_CONSTRAINT_RATIO_RESOLVED) {
            measure.horizontalBehavior = DimensionBehaviour.FIXED
        }
        if (ratioHeight && widget.mResolvedMatchConstraintDefault[1] == ConstraintWidget.MATCH_CONSTRAINT_RATIO_RESOLVED) {
            measure.verticalBehavior = DimensionBehaviour.FIXED
        }

        callbacks.measure(widget, measure)
        widget.setWidth(measure.measuredWidth)
        widget.setHeight(measure.measuredHeight)
        widget.hasBaseline = measure.measuredHasBaseline
        widget.setBaselineDistance(measure.measuredBaseline)
        // measureStrategy is reset so the strategy does not carry into the next measure call.
        measure.measureStrategy = 0
        return measure.measuredNeedsSolverPass
    }

    fun measureChild(
        layout: ConstraintWidgetContainer,
        pass: Int,
        width: Int,
        height: Int,
    ) {
        val minWidth = layout.minWidth
        val minHeight = layout.minHeight
        // minWidth and minHeight are zeroed while the size is set, then restored with negatives clamped to 0,
        // so -5 becomes 0.
        layout.minWidth = 0
        layout.minHeight = 0
        layout.setWidth(width)
        layout.setHeight(height)
        layout.minWidth = if (minWidth < 0) 0 else minWidth
        layout.minHeight = if (minHeight < 0) 0 else minHeight
        // setPass and layout() act on the container held in primary, which need not be the layout
        // argument that was just resized.
        val container = primary as ConstraintWidgetContainer
        container.setPass(pass)
        container.layout()
    }

    /**
     * Rebuilds the list in secondary with the children whose width or height is MATCH_CONSTRAINT;
     * a widget that matches on both axes is added once.
     */
    fun collectMatchConstraints(layout: ConstraintWidgetContainer) {
        val matchWidgets = secondary as ArrayList<ConstraintWidget>
        matchWidgets.clear()
        var i = 0
        val count: Int = layout.mChildren.size
        while (i < count) {
            val widget = layout.mChildren[i] as ConstraintWidget
            val dimensionBehaviour: Array<DimensionBehaviour> = widget.mListDimensionBehaviors
            if (dimensionBehaviour[0] === DimensionBehaviour.MATCH_CONSTRAINT
                || dimensionBehaviour[1] === DimensionBehaviour.MATCH_CONSTRAINT
            ) {
                matchWidgets.add(widget)
            }
            i++
        }
        layout.invalidateGraph()
    }

    /**
     * Encodes tertiary with the encoder in secondary; a missing file gives false, other exceptions
     * from encode propagate, and errors on close are ignored.
     */
    fun writeToFile(file: File): Boolean {
        var os: BufferedOutputStream? = null

        return try {
            os = BufferedOutputStream(FileOutputStream(file))
            val encoder = (secondary as Encoder)
            encoder.encode(tertiary, os)
        } catch (e: FileNotFoundException) {
            false
        } finally {
            try {
                os?.close()
            } catch (e: IOException) {
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            2 -> {
                val variable = secondary as SolverVariable?
                var s = "[ "
                // A null variable prints as "[ ] null"; otherwise the first 9 entries of goalStrengthVector are
                // listed.
                if (variable != null) {
                    for (i in 0 until 9) {
                        s = s + (secondary as SolverVariable).goalStrengthVector[i] + " "
                    }
                }
                s + "] " + variable
            }

            else -> super.toString()
        }
    }

    companion object {
        @JvmField
        var instance: MixedDecoder? = null
    }
}
