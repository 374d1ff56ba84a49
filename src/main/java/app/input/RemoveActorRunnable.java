/*
 * Detaches the given LoopAnimationActor from its parent when run, as the final step of its delayed
 * action.
 */
package app.input;

final class RemoveActorRunnable implements Runnable {
	final LoopAnimationActor owner;

	RemoveActorRunnable(LoopAnimationActor owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.remove();
	}
}
