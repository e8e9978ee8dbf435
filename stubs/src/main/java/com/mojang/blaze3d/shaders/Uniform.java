// Stand-in for blaze3d's Uniform: a float the host can read back.
package com.mojang.blaze3d.shaders;

public class Uniform extends AbstractUniform {
    private float value;

    public Uniform(float value) { this.value = value; }

    @Override
    public void m_5985_(float value) { this.value = value; }

    public float get() { return value; }
}
