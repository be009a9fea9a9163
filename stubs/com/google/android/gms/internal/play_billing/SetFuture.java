// Stand-in for the billing library's hand-over step: moves future's outcome into owner.
package com.google.android.gms.internal.play_billing;

public final class SetFuture implements Runnable {
    public final AbstractFuture owner;
    public final ListenableFuture future;

    public SetFuture(AbstractFuture owner, ListenableFuture future) {
        this.owner = owner;
        this.future = future;
    }

    @Override
    public void run() {
        if (owner.value == this && AbstractFuture.ATOMIC_HELPER.casValue(owner, this, AbstractFuture.getFutureValue(future))) {
            AbstractFuture.complete(owner);
        }
    }
}
