/*
 * Binds the news_list_from_twitter layout, whose root is a single WebView exposed both through
 * getRoot and through the wvNewsTweet field; with no children to find, bind only checks and casts
 * the root.
 */
package edu.stanford.stanfordid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.stanford.stanfordid.R;

public final class NewsListFromTwitterBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView wvNewsTweet;

  private NewsListFromTwitterBinding(@NonNull WebView rootView, @NonNull WebView wvNewsTweet) {
    this.rootView = rootView;
    this.wvNewsTweet = wvNewsTweet;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListFromTwitterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListFromTwitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_list_from_twitter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListFromTwitterBinding bind(@NonNull View rootView) {
    // No child lookup could catch a null here, so a null root is rejected explicitly, with its
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must itself be a WebView; any other view throws ClassCastException.
    WebView wvNewsTweet = (WebView) rootView;

    return new NewsListFromTwitterBinding((WebView) rootView, wvNewsTweet);
  }
}
