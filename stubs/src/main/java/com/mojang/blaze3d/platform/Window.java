// Stand-in for blaze3d's Window: only its GLFW handle (m_85439_).
package com.mojang.blaze3d.platform;

public record Window(long m_85439_) {
}
