/*
 * Opens the article detail screen when a listed title is tapped. It passes the article id and
 * title as extras and starts the activity from the adapter's context.
 */
package com.weldelio.model;

import android.content.Intent;
import android.view.View;

import com.weldelio.activity.ArticleDetailActivity;

final class ArticleClickListener
  implements View.OnClickListener
{
  final ArticleAdapter adapter;
  private final Article article;

  ArticleClickListener(ArticleAdapter adapter, Article article)
  {
    this.adapter = adapter;
    this.article = article;
  }

  public final void onClick(View v)
  {
    // Taps are ignored for id 0 or an empty title. For example, a product page whose pageid was
    // missing defaults to 0 and does nothing when tapped.
    if ((this.article.getId() != 0) && (!this.article.getTitle().equals("")))
    {
      Intent intent = new Intent(this.adapter.context, ArticleDetailActivity.class);
      intent.putExtra("id", this.article.getId());
      intent.putExtra("titlename", this.article.getTitle());
      this.adapter.context.startActivity(intent);
    }
  }
}
