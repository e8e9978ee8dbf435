// Stand-in for blaze3d's AbstractUniform.
package com.mojang.blaze3d.shaders;

public class AbstractUniform {
    public void m_5985_(float value) {
    }
}
