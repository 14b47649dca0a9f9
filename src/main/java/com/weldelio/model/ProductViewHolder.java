/*
 * Caches one related-product row's picture, title, address and phone views and their layouts, so
 * RelatedProductAdapter can rebind recycled rows.
 */
package com.weldelio.model;

import android.view.View;
import android.widget.TextView;

import com.weldelio.image.SmartImageView;

final class ProductViewHolder
{
  TextView address;
  View addressLayout;
  public SmartImageView picture;
  TextView phone;
  TextView title;
  View phoneLayout;
  final RelatedProductAdapter owner;

  ProductViewHolder(RelatedProductAdapter owner)
  {
    this.owner = owner;
  }
}
