// Stand-in for LWJGL's GLFW mouse buttons.
package org.lwjgl.glfw;

import java.util.HashMap;
import java.util.Map;

public final class GLFW {
    public static final int GLFW_RELEASE = 0;
    public static final int GLFW_PRESS = 1;
    public static final int GLFW_MOUSE_BUTTON_MIDDLE = 2;

    private static final Map<String, Integer> BUTTONS = new HashMap<>();

    private GLFW() {
    }

    public static int glfwGetMouseButton(long window, int button) {
        return BUTTONS.getOrDefault(window + ":" + button, GLFW_RELEASE);
    }

    /**
     * Not in LWJGL; sets what glfwGetMouseButton reports.
     */
    public static void setMouseButton(long window, int button, int action) { BUTTONS.put(window + ":" + button, action); }
}
