// Stand-in for GeckoLib's GeoBone.
package software.bernie.geckolib.cache.object;

public class GeoBone {
    private final String name;
    private float posX;
    private float posY;
    private float posZ;
    private boolean hidden;

    public GeoBone(String name) { this.name = name; }

    public String getName() { return name; }

    public float[] getPosition() { return new float[] {posX, posY, posZ}; }

    public void updatePosition(float posX, float posY, float posZ) {
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
    }

    public boolean isHidden() { return hidden; }

    public void setHidden(boolean hidden) { this.hidden = hidden; }
}
