package unnamed

import android.content.ClipDescription
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.lifecycle.Lifecycle
import androidx.savedstate.SavedStateRegistry
import java.io.BufferedOutputStream
import java.io.InputStream
import kotlin.reflect.KClass

/*
 * The types that MixedDecoder.kt implements and reads. MixedDecoder merges pieces of several
 * libraries into one class (Glide decoders and encoders, a view-model look-up, a constraint
 * layout measure, an input-content holder); where the library has the type with public members it
 * is used below, otherwise a declaration carries just the members MixedDecoder uses.
 */

typealias Resource = com.bumptech.glide.load.engine.Resource<*>
typealias DecodeFormat = com.bumptech.glide.load.DecodeFormat
typealias GifBitmapWrapper = com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper
typealias ImageVideoWrapper = com.bumptech.glide.load.model.ImageVideoWrapper

/** The animated (GIF) half of the wrapper. */
val GifBitmapWrapper.a: Resource?
    get() = gifResource

/** The bitmap half of the wrapper. */
val GifBitmapWrapper.b: Resource?
    get() = bitmapResource

/** The image stream, if the source is one. */
val ImageVideoWrapper.a: InputStream?
    get() = stream

/** The file descriptor, if the source is one. */
val ImageVideoWrapper.b: ParcelFileDescriptor?
    get() = fileDescriptor

/** Decodes a source into a resource of the given size; the id names the decoder in cache keys. */
interface h00 {
    fun i(width: Int, height: Int, source: Any?): Resource?

    fun getId(): String
}

/** Content committed by a keyboard: its description, content and link URIs, permission calls. */
interface oa {
    fun a(): ClipDescription?

    fun c(): Any?

    fun d(): Uri?

    fun e()

    fun g(): Uri?
}

/** Told when an animated change is cancelled. */
interface jg0 {
    fun b()
}

/** Writes data to a stream and reports whether it succeeded; the id names the encoder. */
interface Encoder {
    fun f(data: Any?, output: BufferedOutputStream): Boolean

    fun getId(): String
}

/** Writes a resource to a stream and reports whether it succeeded; the id names the encoder. */
interface ResourceEncoder {
    fun f(data: Any?, output: BufferedOutputStream): Boolean

    fun getId(): String
}

/** Video frame decoding: how a retriever is made (a) and the frame time in microseconds (b). */
class VideoBitmapDecoder {
    @JvmField
    var a: Any? = c

    /** A negative time takes the retriever's default frame. */
    @JvmField
    var b: Int = -1

    companion object {
        @JvmField
        val c: () -> MediaMetadataRetriever = { MediaMetadataRetriever() }
    }
}

/** A view model; a() clears it once its store replaces it. */
abstract class ViewModel {
    open fun a() {}
}

/** View models by key. */
class ViewModelStore {
    @JvmField
    val a = HashMap<String, ViewModel>()
}

/** Extra values handed to a view-model factory, by key. */
abstract class CreationExtras {
    @JvmField
    val a: MutableMap<Any, Any?> = HashMap()
}

/** A writable copy of other extras. */
class MutableCreationExtras(initial: CreationExtras) : CreationExtras() {
    init {
        a.putAll(initial.a)
    }
}

/** Makes view models; MixedDecoder tries the overloads from the newest to the oldest. */
interface ViewModelFactory {
    fun create(modelClass: KClass<out ViewModel>, extras: CreationExtras): ViewModel

    fun create(modelClass: Class<out ViewModel>, extras: CreationExtras): ViewModel

    fun create(modelClass: Class<out ViewModel>): ViewModel
}

/** A factory whose models keep saved state: the lifecycle (i) and registry (j) it saves with. */
class SavedStateViewModelFactory {
    @JvmField
    var i: Lifecycle? = null

    @JvmField
    var j: SavedStateRegistry? = null
}

/** Attaches a reused model's saved-state handle to the registry and lifecycle. */
object l90 {
    /** The view models here keep no saved-state handle, so there is nothing to attach. */
    fun i(viewModel: ViewModel, registry: SavedStateRegistry, lifecycle: Lifecycle) {}
}

/** Keys of creation extras: m carries the key a model is stored under. */
object lg {
    @JvmField
    val m: Any = Any()
}

/** A widget of a constraint layout: its sizing modes (T), match rules (t), ratio (X), baseline (E). */
open class ConstraintWidget {
    @JvmField
    var T: Array<DimensionBehaviour> = arrayOf(DimensionBehaviour.FIXED, DimensionBehaviour.FIXED)

    @JvmField
    var t = IntArray(2)

    @JvmField
    var X = 0f

    @JvmField
    var E = false

    @JvmField
    var baselineDistance = 0

    private var widthValue = 0
    private var heightValue = 0

    fun getWidth(): Int = widthValue

    fun getHeight(): Int = heightValue

    fun setWidth(width: Int) {
        widthValue = width
    }

    fun setHeight(height: Int) {
        heightValue = height
    }

    fun setBaselineDistance(distance: Int) {
        baselineDistance = distance
    }
}

/**
 * The root of a constraint layout: minimum width (c0) and height (d0), the measure pass (t0), its
 * children (q0) and its dependency graph (s0, rebuilt when b is set).
 */
class ConstraintWidgetContainer : ConstraintWidget() {
    @JvmField
    var c0 = 0

    @JvmField
    var d0 = 0

    @JvmField
    var t0 = 0

    @JvmField
    val q0 = ArrayList<ConstraintWidget>()

    @JvmField
    val s0 = Graph()

    /** Children keep the sizes their measure gave them; nothing more is solved here. */
    fun layout() {}

    class Graph {
        @JvmField
        var b = false
    }
}

/**
 * One measure request and its answer: the sizing modes (a, b), current width and height (c, d),
 * measured width, height and baseline (e, f, g), whether there is a baseline (h), whether the
 * measure asks for another pass (i) and the measure strategy (j).
 */
class Measure {
    @JvmField
    var a: DimensionBehaviour? = null

    @JvmField
    var b: DimensionBehaviour? = null

    @JvmField
    var c = 0

    @JvmField
    var d = 0

    @JvmField
    var e = 0

    @JvmField
    var f = 0

    @JvmField
    var g = 0

    @JvmField
    var h = false

    @JvmField
    var i = false

    @JvmField
    var j = 0
}

/** Measures a widget of a constraint layout. */
interface Measurer {
    fun measure(widget: ConstraintWidget, measure: Measure)
}

/** A variable of the constraint solver, with its strength in each of the solver's nine levels (m). */
class SolverVariable {
    @JvmField
    val m = FloatArray(9)
}

/** A row of the constraint solver. */
class cb0

/** Whether it is night where the device is, for the day/night theme. */
class TwilightState
