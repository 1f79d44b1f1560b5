/*
 * Fluent holder for a View with a width and height; each setter returns the same instance so calls
 * can be chained.
 */
package app.view;

import android.view.View;

public class ViewConfig {
  private int width;
  private int height;
  private View view;

  public int getWidth() {
    return width;
  }

  public View getView() {
    return view;
  }

  public int getHeight() {
    return height;
  }

  public ViewConfig setWidth(int width) {
    this.width = width;
    return this;
  }

  public ViewConfig setView(View view) {
    this.view = view;
    return this;
  }

  public ViewConfig setHeight(int height) {
    this.height = height;
    return this;
  }

}
