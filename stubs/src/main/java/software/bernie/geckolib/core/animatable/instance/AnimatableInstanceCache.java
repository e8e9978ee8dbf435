// Stand-in for GeckoLib's AnimatableInstanceCache.
package software.bernie.geckolib.core.animatable.instance;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animation.AnimatableManager;

public class AnimatableInstanceCache {
    private final GeoItem animatable;
    private AnimatableManager manager;

    public AnimatableInstanceCache(GeoItem animatable) { this.animatable = animatable; }

    public AnimatableManager getManager() {
        if (manager == null) {
            manager = new AnimatableManager();
            animatable.registerControllers(new AnimatableManager.ControllerRegistrar());
        }
        return manager;
    }
}
