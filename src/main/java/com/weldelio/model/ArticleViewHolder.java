/*
 * Caches a row's title view so ArticleAdapter can rebind recycled rows without searching the view
 * tree.
 */
package com.weldelio.model;

import android.widget.TextView;

final class ArticleViewHolder
{
  public TextView nameText;
  final ArticleAdapter owner;

  ArticleViewHolder(ArticleAdapter owner)
  {
    this.owner = owner;
  }
}
