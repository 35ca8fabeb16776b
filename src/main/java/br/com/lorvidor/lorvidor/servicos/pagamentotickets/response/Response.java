/*
 * Two-way outcome holder whose base class has no accessors, so code reading a Response must tell
 * Success from Error by type before calling getValue().
 */
package br.com.lorvidor.lorvidor.servicos.pagamentotickets.response;

import br.com.lorvidor.lorvidor.objetos.Erro;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Either Success carrying a T or Error carrying an Erro. The only public constructor takes a DefaultConstructorMarker
 * and ignores it.
 */
public abstract class Response<T extends Object> {
    public Response(DefaultConstructorMarker marker) {
        this();
    }

    private Response() {
    }

    /**
     * Error extends the raw Response, so it has no type parameter and can stand in for a Response
     * of any T. Its Erro value must be non-null.
     */
    public static final class Error extends Response {
        private final Erro value;

        public Error(Erro value) {
            super();
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        public final Erro getValue() {
            return this.value;
        }
    }

    public static final class Success<T extends Object> extends Response<T> {
        private final T value;

        /**
         * Unlike Error, value is not null-checked here, so a Success may carry null.
         */
        public Success(T value) {
            super();
            this.value = value;
        }

        public final T getValue() {
            return this.value;
        }
    }
}
