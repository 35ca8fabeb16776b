package unnamed;

public final class RequestCanceller implements ma {
    public final z80 registry;
    public final ws request;

    public RequestCanceller(z80 registry, ws request) {
        this.registry = registry;
        this.request = request;
    }

    /**
     * Detaches the request from registry.b, and from registry.c when registry.c refers to it. It
     * then removes this canceller from the request. request.c is invoked and then set to null, so
     * a later cancel finds nothing to run.
     */
    @Override // unnamed.ma
    public final void cancel() {
        z80 registry = this.registry;
        registry.b.remove(this.request);
        if (kg.c(registry.c, this.request)) {
            this.request.getClass();
            registry.c = null;
        }
        this.request.getClass();
        this.request.b.remove(this);
        ValueProvider valueProvider = this.request.c;
        if (valueProvider != null) {
            valueProvider.create();
        }
        this.request.c = null;
    }
}
