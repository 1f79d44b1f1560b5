/*
 * Mutable width and height pair that defaults to 1x1 and prints as width x height, for example
 * 2.0x3.0.
 */
package anim.keyframe;

public class Size {
  private float width;
  private float height;

  public Size(float width, float height) {
    this.width = width;
    this.height = height;
  }

  public Size() {
    this(1, 1);
  }

  public void set(float width, float height) {
    this.width = width;
    this.height = height;
  }

  /**
   * Uses exact float equality, so 1.0 and 1.0000001 do not match.
   */
  public boolean matches(float width, float height) {
    return this.width == width && this.height == height;
  }

  public float getWidth() {
    return width;
  }

  public float getHeight() {
    return height;
  }

  @Override public String toString() {
    return getWidth() + "x" + getHeight();
  }
}
