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
class MixedDecoder : h00, oa, Encoder, jg0, ResourceEncoder {

    /**
     * Every constructor sets kind, and each method casts the three fields to the types its kind
     * expects, so a call meant for another kind throws ClassCastException.
     */
    @JvmField
    var kind = 0

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    val tertiary: Any?

    constructor(bitmapPool: BitmapPool, decodeFormat: DecodeFormat) : this(
        VideoBitmapDecoder().apply {
            a = VideoBitmapDecoder.c
            // A negative value makes i() call getFrameAtTime() with no time argument instead of
            // seeking.
            b = -1
        },
        bitmapPool,
        decodeFormat,
        12,
        0
    )

    constructor(first: Encoder, second: Encoder, kind: Int) {
        this.kind = kind
        secondary = first
        tertiary = second
    }

    constructor(a: Any?, b: Any?, c: Any?, d: Int) {
        kind = d
        primary = a
        secondary = b
        tertiary = c
    }

    /**
     * Unlike the four-argument form, this one puts d in secondary and f in primary; the
     * bitmap-pool constructor relies on this order to get kind 12.
     */
    constructor(d: Any?, e: Any?, f: Any?, q: Int, r: Int) {
        kind = q
        secondary = d
        tertiary = e
        primary = f
    }

    constructor(g: ViewModelStore, h: ViewModelFactory?, c: CreationExtras) {
        kind = 6
        secondary = g
        tertiary = h
        primary = c
    }

    constructor(a: cb0, b: cb0) {
        kind = 2
        primary = a
        tertiary = b
    }

    constructor(context: Context, manager: LocationManager) {
        kind = 1
        primary = TwilightState()
        secondary = context
        tertiary = manager
    }

    constructor(layout: ConstraintWidgetContainer) {
        kind = 3
        secondary = ArrayList<ConstraintWidget>()
        tertiary = Measure()
        primary = layout
    }

    override fun a(): ClipDescription? {
        return tertiary as ClipDescription?
    }

    override fun b() {
        (secondary as Animator).end()
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Objects.toString(tertiary)
        }
    }

    override fun c(): Any? = null

    override fun d(): Uri? {
        return secondary as Uri?
    }

    override fun e() {}

    override fun f(data: Any?, output: BufferedOutputStream): Boolean {
        return when (kind) {
            11 -> {
                // The a part is encoded by secondary when present; otherwise tertiary encodes the
                // b part.
                val wrapper = data as ImageVideoWrapper
                val input = wrapper.a
                if (input != null)
                    (secondary as Encoder).f(input, output)
                else
                    (tertiary as Encoder).f(wrapper.b, output)
            }

            else -> encodeResource(data as Resource, output)
        }
    }

    override fun g(): Uri? {
        return primary as Uri?
    }

    override fun getId(): String {
        return when (kind) {
            11 -> {
                // For kind 11, primary caches the combined id and must start null: ids "X" and "Y"
                // give "XY", built once.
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
        val preferred = wrapper.b
        // The opposite preference to kind 11: b goes to secondary when non-null, else a goes to
        // tertiary; the stream must be a BufferedOutputStream or the cast throws.
        if (preferred != null) {
            return (secondary as ResourceEncoder).f(preferred, stream as BufferedOutputStream)
        }
        return (tertiary as ResourceEncoder).f(wrapper.a, stream as BufferedOutputStream)
    }

    @Throws(IOException::class)
    override fun i(width: Int, height: Int, source: Any?): Resource? {
        val descriptor = source as ParcelFileDescriptor
        val videoDecoder = secondary as VideoBitmapDecoder
        val retriever = MediaMetadataRetriever()
        val frameAtTime: Bitmap? = try {
            retriever.setDataSource(descriptor.fileDescriptor)
            val frame = videoDecoder.b
            // getFrameAtTime(long) takes microseconds, so a non-negative b seeks to that time.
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
        val pool = tertiary as BitmapPool?
        return if (frameAtTime == null) null else BitmapResource(frameAtTime, pool)
    }

    @SuppressLint("MissingPermission")
    fun getLastKnownLocation(provider: String): Location? {
        try {
            // Errors such as a missing location permission are swallowed, and the method returns
            // null.
            if ((tertiary as LocationManager).isProviderEnabled(provider)) {
                return (tertiary as LocationManager).getLastKnownLocation(provider)
            }
        } catch (e: Exception) {
        }
        return null
    }

    fun getViewModel(modelClass: KClass<out ViewModel>, key: String): ViewModel {
        val store = secondary as ViewModelStore
        val viewModel = store.a[key]
        // A stored instance of the requested class is reused; with a saved-state factory that has
        // a lifecycle it first goes through l90.i.
        if (modelClass.isInstance(viewModel)) {
            val factory = tertiary
            if (factory is SavedStateViewModelFactory) {
                val requeried = viewModel!!
                val lifecycle = factory.i
                if (lifecycle != null) {
                    l90.i(requeried, factory.j!!, lifecycle)
                }
            }
            return viewModel as ViewModel
        }

        val extras = MutableCreationExtras(primary as CreationExtras)
        // The key travels to the factory inside a copy of the extras, leaving the shared extras
        // unchanged.
        extras.a[lg.m] = key
        val factory = tertiary as ViewModelFactory
        // AbstractMethodError means the factory lacks that overload, so the call falls back to the
        // Class-with-extras form, then the Class-only form.
        val created = try {
            factory.create(modelClass, extras)
        } catch (e: AbstractMethodError) {
            try {
                factory.create(modelClass.java, extras)
            } catch (e: AbstractMethodError) {
                factory.create(modelClass.java)
            }
        }
        // A previous model under the same key gets a() called on it once it is replaced.
        store.a.put(key, created)?.a()
        return created
    }

    fun measure(
        measureStrategy: Int,
        widget: ConstraintWidget,
        callbacks: Measurer
    ): Boolean {
        val tertiaryObj = tertiary as Measure

        tertiaryObj.a = widget.T[0]
        tertiaryObj.b = widget.T[1]
        tertiaryObj.c = widget.getWidth()
        tertiaryObj.d = widget.getHeight()
        // i is cleared so the returned flag reflects only this callback run.
        tertiaryObj.i = false
        tertiaryObj.j = measureStrategy

        val matchWidth = tertiaryObj.a === DimensionBehaviour.MATCH_CONSTRAINT
        val matchHeight = tertiaryObj.b === DimensionBehaviour.MATCH_CONSTRAINT
        val ratio = widget.X > 0f
        val ratioWidth = matchWidth && ratio
        val ratioHeight = matchHeight && ratio

        // When a ratio is set and t on that axis is 4, the callback sees that axis as FIXED.
        if (ratioWidth && widget.t[0] == 4) {
            tertiaryObj.a = DimensionBehaviour.FIXED
        }
        if (ratioHeight && widget.t[1] == 4) {
            tertiaryObj.b = DimensionBehaviour.FIXED
        }

        callbacks.measure(widget, tertiaryObj)
        widget.setWidth(tertiaryObj.e)
        widget.setHeight(tertiaryObj.f)
        widget.E = tertiaryObj.h
        widget.setBaselineDistance(tertiaryObj.g)
        // j is reset so the strategy does not carry into the next measure call.
        tertiaryObj.j = 0
        return tertiaryObj.i
    }

    fun measureChild(
        layout: ConstraintWidgetContainer,
        pass: Int,
        width: Int,
        height: Int,
    ) {
        val l = layout.c0
        val u = layout.d0
        // c0 and d0 are zeroed while the size is set, then restored with negatives clamped to 0,
        // so -5 becomes 0.
        layout.c0 = 0
        layout.d0 = 0
        layout.setWidth(width)
        layout.setHeight(height)
        layout.c0 = if (l < 0) 0 else l
        layout.d0 = if (u < 0) 0 else u
        val container = primary as ConstraintWidgetContainer
        container.t0 = pass
        container.layout()
    }

    fun collectMatchConstraints(layout: ConstraintWidgetContainer) {
        val m = secondary as ArrayList<ConstraintWidget>
        // Cleared each call, so the list holds only this pass's widgets with either axis
        // MATCH_CONSTRAINT.
        m.clear()
        var i = 0
        val n: Int = layout.q0.size
        while (i < n) {
            val widget = layout.q0[i] as ConstraintWidget
            val dimensionBehaviour: Array<DimensionBehaviour> = widget.T
            if (dimensionBehaviour[0] === DimensionBehaviour.MATCH_CONSTRAINT
                || dimensionBehaviour[1] === DimensionBehaviour.MATCH_CONSTRAINT
            ) {
                m.add(widget)
            }
            i++
        }
        layout.s0.b = true
    }

    fun writeToFile(file: File): Boolean {
        var os: BufferedOutputStream? = null

        return try {
            os = BufferedOutputStream(FileOutputStream(file))
            val encoder = (secondary as Encoder)
            // Only FileNotFoundException maps to false; other exceptions propagate, and close
            // errors are ignored.
            encoder.f(tertiary, os)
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
                // A null variable prints as "[ ] null"; otherwise the first 9 entries of m are
                // listed.
                if (variable != null) {
                    for (i in 0 until 9) {
                        s = s + (secondary as SolverVariable).m[i] + " "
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
