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

  public final void onClick(View paramView)
  {
    if ((this.article.getId() != 0) && (!this.article.getTitle().equals("")))
    {
      Intent localIntent = new Intent(this.adapter.context, ArticleDetailActivity.class);
      localIntent.putExtra("id", this.article.getId());
      localIntent.putExtra("titlename", this.article.getTitle());
      this.adapter.context.startActivity(localIntent);
    }
  }
}
