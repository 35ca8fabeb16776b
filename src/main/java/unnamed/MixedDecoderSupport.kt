/*
 * Declares small types and aliases that MixedDecoder compiles against: Glide aliases,
 * keyboard-content and encoder interfaces, settings for a video frame decoder, view-model factory
 * shapes, saved-state holders and a solver variable. Most are bare contracts or field holders.
 * Only the view-model controller has a body, and it does nothing.
 */
package unnamed

import android.content.ClipDescription
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.savedstate.SavedStateRegistry
import java.io.BufferedOutputStream
import kotlin.reflect.KClass

/*
 * The types that MixedDecoder.kt implements and reads. MixedDecoder merges pieces of several
 * libraries into one class (Glide decoders and encoders, a view-model look-up, a constraint
 * layout measure, an input-content holder); where the library has the type with public members it
 * is used, otherwise a declaration below carries just the members MixedDecoder uses.
 */

typealias Resource = com.bumptech.glide.load.engine.Resource<*>
/**
 * The aliases keep the library's own classes, so values pass to Glide without conversion.
 */
typealias DecodeFormat = com.bumptech.glide.load.DecodeFormat
typealias GifBitmapWrapper = com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper
typealias ImageVideoWrapper = com.bumptech.glide.load.model.ImageVideoWrapper

/**
 * Content committed by a keyboard: its description, content and link URIs, permission calls
 * (androidx.core's own interface is not public). Which of d() and g() is the content URI and
 * which the link URI, and which permission call e() is, the code does not show.
 */
interface InputContentInfoCompatImpl {
    fun getDescription(): ClipDescription?

    fun getInputContentInfo(): Any?

    fun d(): Uri?

    fun e()

    fun g(): Uri?
}

/**
 * Writes data to a stream and reports whether it succeeded; the id names the encoder. Glide's
 * Encoder and ResourceEncoder cannot both be implemented by one class, hence these two.
 */
interface Encoder {
    /**
     * Same signature as ResourceEncoder.encode; only the interface tells the two roles apart.
     */
    fun encode(data: Any?, output: BufferedOutputStream): Boolean

    fun getId(): String
}

/** Writes a resource to a stream and reports whether it succeeded; the id names the encoder. */
interface ResourceEncoder {
    fun encode(data: Any?, output: BufferedOutputStream): Boolean

    fun getId(): String
}

/** Video frame decoding: how a retriever is made (factory) and the frame time in microseconds (frame). */
class VideoBitmapDecoder {
    /**
     * Typed Any? so that any factory object can be stored; the default lambda makes a fresh
     * retriever on each call.
     */
    @JvmField
    var factory: Any? = DEFAULT_FACTORY

    /** A negative time takes the retriever's default frame. */
    @JvmField
    var frame: Int = -1

    companion object {
        /**
         * JvmField on a companion val makes this a static field of VideoBitmapDecoder, readable
         * from Java without going through Companion.
         */
        @JvmField
        val DEFAULT_FACTORY: () -> MediaMetadataRetriever = { MediaMetadataRetriever() }
    }
}

/** Makes view models; MixedDecoder tries the overloads from the newest to the oldest. */
interface ViewModelFactory {
    /**
     * Three overloads: a KClass with extras, a Class with extras, and a bare Class.
     */
    fun create(modelClass: KClass<out ViewModel>, extras: CreationExtras): ViewModel

    fun create(modelClass: Class<out ViewModel>, extras: CreationExtras): ViewModel

    fun create(modelClass: Class<out ViewModel>): ViewModel
}

/** A factory whose models keep saved state: the lifecycle and registry it saves with. */
class SavedStateViewModelFactory {
    /**
     * Both fields start null, and nothing here sets them.
     */
    @JvmField
    var lifecycle: Lifecycle? = null

    @JvmField
    var savedStateRegistry: SavedStateRegistry? = null
}

/**
 * Attaches a reused model's saved-state handle to the registry and lifecycle (the library's own
 * object is internal).
 */
object LegacySavedStateHandleController {
    /** The view models here keep no saved-state handle, so there is nothing to attach. */
    fun attachHandleIfNeeded(viewModel: ViewModel, registry: SavedStateRegistry, lifecycle: Lifecycle) {}
}

/**
 * A variable of the constraint solver, with its strength in each of the solver's nine levels
 * (the library keeps goalStrengthVector package-private).
 */
class SolverVariable {
    /**
     * val fixes the array itself, but its nine strengths start at zero and stay writable; JvmField
     * exposes the array as a public field.
     */
    @JvmField
    val goalStrengthVector = FloatArray(9)
}

/** Whether it is night where the device is, for the day/night theme. */
class TwilightState
