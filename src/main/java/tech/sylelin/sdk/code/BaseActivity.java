/*
 * Base activity that first passes itself to the shared ActivityHandler, if one is set. It then
 * builds its screen in a fixed order: the view from createContentView, then initData with the
 * saved state, then initViews.
 */
package tech.sylelin.sdk.code;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import ad.web.ActivityHandler;
import ad.web.HandlerFactory;

public abstract class BaseActivity extends Activity {

  public Context context;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    context = this;

    ActivityHandler handler = HandlerFactory.HandlerFactoryHolder.instance.handler;

    if (handler != null) {
      handler.handle(this);
    }

    // Because the content view is set first, initViews can look up child views from the layout.
    setContentView(createContentView());

    initData(savedInstanceState);

    initViews();

  }

  public abstract View createContentView();

  public void initViews() {
  }

  public void initData(Bundle savedInstanceState) {
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
  }
}
