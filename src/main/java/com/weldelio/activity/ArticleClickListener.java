/*
 * Opens ArticleDetailActivity for one article of the matrix list, sending its id as "id" and its
 * title as "titlename". The article is looked up in the activity's items when the click happens,
 * not when the row is bound.
 */
package com.weldelio.activity;

import android.content.Intent;
import android.view.View;

import com.weldelio.model.Article;

final class ArticleClickListener
  implements View.OnClickListener
{
  /**
   * Index into adapter.activity.items, fixed when the row is bound.
   */
  private final int position;
  final ArticleMatrixAdapter adapter;

  ArticleClickListener(ArticleMatrixAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  public final void onClick(View view)
  {
    Intent intent = new Intent(adapter.activity, ArticleDetailActivity.class);
    intent.putExtra("id", ((Article)adapter.activity.items.get(position)).getId());
    intent.putExtra("titlename", ((Article)adapter.activity.items.get(position)).getTitle());
    adapter.activity.startActivity(intent);
  }
}
