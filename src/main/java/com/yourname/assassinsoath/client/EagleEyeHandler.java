/*
 * Drives a hold-to-use screen effect on the client: holding the middle mouse button loads a
 * desaturation post shader, fades its saturation from 1.0 toward 0.1 and applies a 20%
 * movement-speed modifier. Releasing it fades saturation back to 1.0 and then tears the shader
 * down. Button events and a per-tick poll of the button both feed activateEffect and
 * requestFadeOut, and the client tick steps the fade. All state is held in static fields shared by
 * every handler, and level unload or logout resets it through forceDeactivate. The shader's
 * Saturation uniform is found by reflection over the renderer's post chain and its passes.
 */
package com.yourname.assassinsoath.client;

import com.mojang.blaze3d.shaders.AbstractUniform;
import com.mojang.logging.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EffectInstance;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;

/**
 * Listens for the middle mouse button and activates or deactivates the EagleEye desaturation shader and a small movement slowdown.
 */
@Mod.EventBusSubscriber(modid = "assassinsoath", value = Dist.CLIENT)
public final class EagleEyeHandler {

    private static final Logger LOGGER = LogUtils.getLogger();
    private static final ResourceLocation DESATURATE_EFFECT = new ResourceLocation("assassinsoath", "shaders/post/desaturate.json");

    /**
     * Fade speed: each 0.05 s tick closes TICK_SECONDS / FADE_DURATION_SECONDS, about 7.1%, of the
     * remaining gap to the target, so this is a rate and not a hard end time.
     */
    private static final double FADE_DURATION_SECONDS = 0.7;
    private static final double TICK_SECONDS = 0.05;
    private static final UUID MOVEMENT_MODIFIER_ID = UUID.fromString("6a2ee48d-0eef-4420-9c20-2d894211f8f3");
    /**
     * With MULTIPLY_TOTAL, the final movement speed is multiplied by (1 - 0.2), leaving 80%. The
     * fixed UUID lets the code check for and remove this exact modifier.
     */
    private static final AttributeModifier MOVEMENT_MODIFIER =
            new AttributeModifier(MOVEMENT_MODIFIER_ID, "EagleEye_desaturate_slow", -0.2, AttributeModifier.Operation.MULTIPLY_TOTAL);

    /**
     * True from a successful shader load until forceDeactivate, including the fade-out period.
     */
    private static boolean effectActive = false;
    /**
     * True only while the button is held. It is cleared as soon as a fade-out starts, so it gates
     * the slowdown and the public getters.
     */
    private static boolean visualActive = false;
    private static boolean fadeOutRequested = false;
    /**
     * Saturation values range from 0.0 to 1.0, where 1.0 leaves the screen unchanged and
     * MIN_SATURATION is the fully engaged level.
     */
    private static double currentSaturation = 1.0;
    private static double targetSaturation = 1.0;
    /**
     * Cached by locateSaturationUniform and cleared on deactivation, so a reloaded shader is
     * searched again.
     */
    private static AbstractUniform saturationUniform = null;
    private static final double MIN_SATURATION = 0.1;
    /**
     * Mirrors whether the uniform was found. getEagleEyeIntensity reports 0 while this is false.
     */
    private static boolean shaderAvailable = false;
    /**
     * Set to the first FOV computed while the visual is active. A value of -1.0 or below means
     * none has been recorded yet.
     */
    private static double baselineFov = -1.0;

    private EagleEyeHandler() {
    }

    /**
     * Reacts only to middle-button press and release events, ignoring every other button and
     * action.
     */
    @SubscribeEvent
    public static void onMouseButton(InputEvent.MouseButton.Post event) {
        if (event.getButton() != GLFW.GLFW_MOUSE_BUTTON_MIDDLE) {
            return;
        }
        if (event.getAction() == GLFW.GLFW_PRESS) {
            LOGGER.debug("EagleEye system engaged - requesting effect activation");
            activateEffect();
        } else if (event.getAction() == GLFW.GLFW_RELEASE) {
            LOGGER.debug("EagleEye system disengaged - requesting fade out");
            requestFadeOut();
        }
    }

    /**
     * Runs once per tick, in the END phase only. It polls the button, keeps the slowdown in sync
     * and steps the saturation fade.
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        // When either field is null or the third check holds, the speed modifier is taken off and
        // the fade does not advance for that tick.
        if (minecraft.f_91073_ == null || minecraft.f_91074_ == null || minecraft.m_91104_()) {
            removeMovementSlowdown(minecraft);
            return;
        }

        // Reading the button directly from GLFW means a release the event handler missed still
        // starts the fade-out here.
        boolean middleHeld = GLFW.glfwGetMouseButton(minecraft.m_91268_().m_85439_(), GLFW.GLFW_MOUSE_BUTTON_MIDDLE) == GLFW.GLFW_PRESS;
        if (!middleHeld && effectActive) {
            requestFadeOut();
        } else if (middleHeld) {
            if (!effectActive) {
                LOGGER.debug("EagleEye system held while inactive - activating from tick");
                activateEffect();
            } else if (!visualActive) {
                LOGGER.debug("EagleEye system re-engaged during fade - restoring immediate effects");
                visualActive = true;
                fadeOutRequested = false;
                targetSaturation = MIN_SATURATION;
            }
        }

        // Called on every tick that passes the earlier checks. applyMovementSlowdown adds or
        // removes the modifier based on visualActive, so it follows releases and re-engages.
        applyMovementSlowdown(minecraft);

        if (!effectActive) {
            return;
        }

        // Approaches the target exponentially. For example, from 1.0 toward 0.1 the difference is
        // -0.9 and delta is -0.9 × 0.0714 ≈ -0.064, giving 0.936 on the next tick.
        double difference = targetSaturation - currentSaturation;
        if (Math.abs(difference) > 0.001) {
            double delta = difference * (TICK_SECONDS / FADE_DURATION_SECONDS);
            // With a factor below 1 this cap is never reached, but it prevents any overshoot past
            // the target if the constants change.
            if (Math.abs(delta) > Math.abs(difference)) {
                delta = difference;
            }
            currentSaturation = Mth.m_14008_(currentSaturation + delta, 0.0, 1.0);
            applySaturation((float) currentSaturation);
        } else {
            // Once within 0.001 of the target, the value snaps to it exactly so the fade completes
            // instead of creeping forever.
            currentSaturation = targetSaturation;
            applySaturation((float) currentSaturation);
            // A completed fade back to 1.0 unloads the shader and resets all state.
            if (fadeOutRequested && currentSaturation >= 0.999) {
                forceDeactivate();
            }
        }
    }

    /**
     * Only client-side level unloads trigger a reset, and the null check skips events without a
     * level.
     */
    @SubscribeEvent
    public static void onLevelUnload(LevelEvent.Unload event) {
        if (event.getLevel() != null && event.getLevel().m_5776_()) {
            forceDeactivate();
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        forceDeactivate();
    }

    /**
     * Pressing again while the effect is already loaded only retargets the fade, which reverses a
     * fade-out in progress without reloading the shader.
     */
    private static void activateEffect() {
        if (effectActive) {
            targetSaturation = MIN_SATURATION;
            fadeOutRequested = false;
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        // Returns without doing anything if the renderer or level is not ready. Because
        // effectActive stays false, the tick poll retries while the button is held.
        if (minecraft.f_91063_ == null || minecraft.f_91073_ == null) {
            return;
        }

        GameRenderer renderer = minecraft.f_91063_;
        try {
            shaderAvailable = false;
            renderer.m_109128_(DESATURATE_EFFECT);
            effectActive = true;
            visualActive = true;
            fadeOutRequested = false;
            currentSaturation = 1.0;
            targetSaturation = MIN_SATURATION;
            // The uniform is looked up right after the shader call, starting at saturation 1.0 so
            // the first frame looks unchanged.
            locateSaturationUniform(renderer);
            applySaturation((float) currentSaturation);
            LOGGER.info("EagleEye desaturation effect activated");
        } catch (Exception ex) {
            shaderAvailable = false;
            LOGGER.warn("Failed to load EagleEye desaturation shader", ex);
        }
    }

    /**
     * Starts the fade back to full saturation. The shader stays loaded until onClientTick sees
     * saturation reach 1.0.
     */
    private static void requestFadeOut() {
        if (!effectActive) {
            return;
        }
        targetSaturation = 1.0;
        fadeOutRequested = true;
        Minecraft minecraft = Minecraft.m_91087_();
        removeMovementSlowdown(minecraft);
        visualActive = false;
        baselineFov = -1.0;
    }

    private static void forceDeactivate() {
        // Returns early when there is nothing to undo. A leftover fade value alone, without
        // effectActive, is still reset.
        if (!effectActive && currentSaturation == 1.0) {
            return;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91063_ != null) {
            minecraft.f_91063_.m_109086_();
        }
        effectActive = false;
        visualActive = false;
        fadeOutRequested = false;
        currentSaturation = 1.0;
        targetSaturation = 1.0;
        saturationUniform = null;
        shaderAvailable = false;
        baselineFov = -1.0;
        removeMovementSlowdown(minecraft);
    }

    /**
     * Pushes a saturation value to the shader and relocates the uniform lazily if it is not cached
     * yet. It also logs only when the found or missing state changes.
     */
    private static void applySaturation(float value) {
        Minecraft minecraft = Minecraft.m_91087_();
        GameRenderer renderer = minecraft.f_91063_;
        if (renderer == null) {
            shaderAvailable = false;
            return;
        }
        if (saturationUniform == null) {
            locateSaturationUniform(renderer);
        }
        if (saturationUniform != null) {
            saturationUniform.m_5985_(value);
            LOGGER.trace("EagleEye saturation uniform updated to {}", value);
        }
        boolean uniformAvailable = saturationUniform != null;
        if (shaderAvailable != uniformAvailable) {
            LOGGER.info("EagleEye saturation uniform state changed: {}", uniformAvailable ? "found" : "missing");
        }
        shaderAvailable = uniformAvailable;
    }

    private static void locateSaturationUniform(GameRenderer renderer) {
        saturationUniform = null;
        PostChain chain = getPostChain(renderer);
        if (chain == null) {
            LOGGER.debug("Post chain not available when locating EagleEye uniform");
            shaderAvailable = false;
            return;
        }
        // The first pass whose effect has a Saturation uniform wins. If no passes are found, the
        // uniform stays null.
        for (PostPass pass : getPasses(chain)) {
            EffectInstance effect = pass.m_110074_();
            AbstractUniform uniform = effect.m_108952_("Saturation");
            if (uniform == null) {
                // Falls back to a second lookup when the first one returns null.
                uniform = effect.m_108960_("Saturation");
            }
            if (uniform != null) {
                saturationUniform = uniform;
                LOGGER.debug("Located EagleEye uniforms on shader {}", effect.m_172571_());
                break;
            }
        }
        shaderAvailable = saturationUniform != null;
        if (shaderAvailable) {
            saturationUniform.m_5985_((float) currentSaturation);
        }
    }

    /**
     * Finds the renderer's post chain through a series of fallbacks: two public getter names, then
     * a few field names, then any declared field of type PostChain. It returns null if all of them
     * fail.
     */
    private static PostChain getPostChain(GameRenderer renderer) {
        try {
            Method method = GameRenderer.class.getMethod("getPostEffect");
            return (PostChain) method.invoke(renderer);
        } catch (ReflectiveOperationException ignored) {
        }
        try {
            Method method = GameRenderer.class.getMethod("getPostProcessor");
            return (PostChain) method.invoke(renderer);
        } catch (ReflectiveOperationException ignored) {
        }
        String[] candidates = {"postProcessor", "field_4024", "field_4024_", "f_4024_"};
        for (String name : candidates) {
            try {
                Field field = GameRenderer.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(renderer);
                if (value instanceof PostChain postChain) {
                    return postChain;
                }
            } catch (ReflectiveOperationException ignored) {
            }
        }
        // This final fallback scans by type, so it still works when none of the names above match.
        for (Field field : GameRenderer.class.getDeclaredFields()) {
            if (PostChain.class.isAssignableFrom(field.getType())) {
                try {
                    field.setAccessible(true);
                    Object value = field.get(renderer);
                    if (value instanceof PostChain postChain) {
                        return postChain;
                    }
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        LOGGER.debug("Unable to locate PostChain via reflection");
        return null;
    }

    /**
     * Uses the same fallback pattern as getPostChain: first by field name, then by any List field.
     * It returns an empty list rather than null so callers can loop over it safely.
     */
    @SuppressWarnings("unchecked")
    private static List<PostPass> getPasses(PostChain chain) {
        String[] candidates = {"passes", "field_1497", "field_1497_", "f_1497_"};
        for (String name : candidates) {
            try {
                Field field = chain.getClass().getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(chain);
                // A list is accepted if it is empty or its first element is a PostPass. Only the
                // first element is checked before the cast.
                if (value instanceof List<?> list && (list.isEmpty() || list.get(0) instanceof PostPass)) {
                    return (List<PostPass>) list;
                }
            } catch (ReflectiveOperationException ignored) {
            }
        }
        for (Field field : chain.getClass().getDeclaredFields()) {
            if (List.class.isAssignableFrom(field.getType())) {
                try {
                    field.setAccessible(true);
                    Object value = field.get(chain);
                    if (value instanceof List<?> list && (list.isEmpty() || list.get(0) instanceof PostPass)) {
                        return (List<PostPass>) list;
                    }
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        LOGGER.debug("Unable to locate passes list on PostChain {}", chain);
        return Collections.emptyList();
    }

    private static void applyMovementSlowdown(Minecraft minecraft) {
        if (minecraft.f_91074_ == null) {
            return;
        }
        if (!visualActive) {
            removeMovementSlowdown(minecraft);
            return;
        }
        AttributeInstance attribute = minecraft.f_91074_.m_21051_(Attributes.f_22279_);
        // Checking for the UUID first keeps the modifier from being added twice across ticks.
        if (attribute != null && attribute.m_22111_(MOVEMENT_MODIFIER_ID) == null) {
            attribute.m_22118_(MOVEMENT_MODIFIER);
        }
    }

    /**
     * Does nothing if there is no player or the modifier is not present, so it can be called on
     * every tick and on every reset.
     */
    private static void removeMovementSlowdown(Minecraft minecraft) {
        if (minecraft.f_91074_ == null) {
            return;
        }
        AttributeInstance attribute = minecraft.f_91074_.m_21051_(Attributes.f_22279_);
        if (attribute != null && attribute.m_22111_(MOVEMENT_MODIFIER_ID) != null) {
            attribute.m_22120_(MOVEMENT_MODIFIER_ID);
        }
    }

    /**
     * Reports only the held state, so it returns false during a fade-out even though the shader is
     * still visible.
     */
    public static boolean isEagleEyeActive() {
        return visualActive;
    }

    public static float getEagleEyeIntensity() {
        if (!visualActive || !shaderAvailable) {
            return 0.0F;
        }

        // Maps saturation onto 0 to 1 intensity. For example, 0.55 gives (1 - 0.55) / 0.9 = 0.5,
        // and 0.1 gives 1.0, with the result clamped to that range.
        double normalized = (1.0 - currentSaturation) / (1.0 - MIN_SATURATION);
        return Mth.m_14036_((float) normalized, 0.0F, 1.0F);
    }

    /**
     * Records the FOV value once per activation. It is cleared on every call while the visual is
     * inactive.
     */
    @SubscribeEvent
    public static void onComputeFov(ViewportEvent.ComputeFov event) {
        if (!visualActive) {
            baselineFov = -1.0;
            return;
        }
        if (baselineFov <= 0.0) {
            baselineFov = event.getFOV();
        }
    }
}
