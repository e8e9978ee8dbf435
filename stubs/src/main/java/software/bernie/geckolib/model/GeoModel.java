// Stand-in for GeckoLib's GeoModel: reads the geo file's bones; fails, as GeckoLib does, on a missing model or animation.
package software.bernie.geckolib.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;

public abstract class GeoModel<T extends GeoItem> {
    private BakedGeoModel currentModel;

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    /**
     * Reparses the geo file each call and keeps only bone names; GeckoLib reads its baked-model
     * cache.
     */
    public BakedGeoModel getBakedModel(ResourceLocation location) {
        List<GeoBone> bones = new ArrayList<>();
        try {
            JsonObject geometry = location.readJson().getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
            for (JsonElement element : geometry.getAsJsonArray("bones")) {
                bones.add(new GeoBone(element.getAsJsonObject().get("name").getAsString()));
            }
        } catch (IOException e) {
            throw new IllegalStateException(location + ": Unable to find model", e);
        }
        currentModel = new BakedGeoModel(bones);
        return currentModel;
    }

    /**
     * Applies no animation, unlike GeckoLib; it only checks the file opens.
     */
    public void handleAnimations(T animatable) {
        ResourceLocation animation = getAnimationResource(animatable);
        try (InputStream in = animation.open()) {
            animatable.getAnimatableInstanceCache().getManager();
        } catch (IOException e) {
            throw new IllegalStateException(animation + ": Unable to find animation file", e);
        }
    }

    public Optional<GeoBone> getBone(String name) {
        return currentModel == null ? Optional.empty() : currentModel.getBone(name);
    }
}
