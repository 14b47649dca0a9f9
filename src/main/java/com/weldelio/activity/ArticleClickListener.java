package com.weldelio.activity;

import android.content.Intent;
import android.view.View;

import com.weldelio.model.Article;

final class ArticleClickListener
  implements View.OnClickListener
{
  private final int position;
  final ArticleMatrixAdapter adapter;

  ArticleClickListener(ArticleMatrixAdapter paramArticleMatrixAdapter, int paramInt)
  {
    adapter = paramArticleMatrixAdapter;
    position = paramInt;
  }

  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(adapter.activity, ArticleDetailActivity.class);
    String str1 = "id";
    localIntent.putExtra(str1, ((Article)adapter.activity.items.get(position)).getId());
    String str3 = "titlename";
    localIntent.putExtra(str3, ((Article)adapter.activity.items.get(position)).getTitle());
    adapter.activity.startActivity(localIntent);
  }
}
