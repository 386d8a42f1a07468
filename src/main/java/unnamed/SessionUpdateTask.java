/*
 * Runs one of two actions for a Session, chosen by mode. Mode 0 checks for a SessionRecord under
 * SessionKeys.KEY. With no record, it cancels and clears any stored animation. With a record but
 * no animation, it builds an ActiveAnimation from the owner's decay, clamp and velocity and starts
 * it. Mode 0 returns Unit; any other mode looks up the record and returns Markers.NONE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SessionUpdateTask implements Function0 {
    public final byte mode;
    public final Session owner;

    public SessionUpdateTask(Session owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        Session owner = this.owner;

        switch (mode) {
            case 0: {
                SessionRecord record = (SessionRecord) SessionLookup.get(owner, SessionKeys.KEY);
                ActiveAnimation animation = owner.animation;

                if (record == null) {
                    if (animation != null)
                        owner.cancelAnimation(animation);
                    // Clearing the field after the cancel means the next run that finds a record
                    // builds a fresh animation.
                    owner.animation = null;

                } else {
                    if (animation == null) {
                        EndListener endCallback = new EndListener(owner);
                        // The update callback is a mode-1 task on the same owner, so each of its
                        // runs takes the default branch.
                        SessionUpdateTask updateCallback = new SessionUpdateTask(owner, (byte) 1);

                        Density decay = owner.decay;
                        boolean clamp = owner.clamp;
                        float velocity = owner.velocity;

                        HandlerSpec spec = FlingSpecs.DEFAULT;

                        ActiveAnimation created = new ActiveAnimation(decay, clamp, velocity,
                                endCallback, updateCallback);
                        owner.startAnimation(created);

                        // Storing the animation makes later mode-0 runs with a record skip
                        // creation instead of starting a second one.
                        owner.animation = created;
                    }
                }

                return Unit.INSTANCE;
            }

            default: {
                SessionRecord record = (SessionRecord) SessionLookup.get(owner, SessionKeys.KEY);
                return Markers.NONE;
            }
        }
    }
}
