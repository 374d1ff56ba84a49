package app.input;

/**
 * Action to remove the actor from stage.
 */
final class RemoveExplosionTask implements Runnable
{
    final ExplosionEffect effect;

    RemoveExplosionTask(ExplosionEffect effect)
    {
        this.effect = effect;
    }

    @Override
    public final void run()
    {
        // Runs once the lifetime delay set in the constructor has passed.
        effect.remove();
    }
}
