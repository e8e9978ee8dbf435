// Stand-in for blaze3d's Window.
package com.mojang.blaze3d.platform;

public class Window {
    private final long handle;

    public Window(long handle) { this.handle = handle; }

    public long m_85439_() { return handle; }
}
