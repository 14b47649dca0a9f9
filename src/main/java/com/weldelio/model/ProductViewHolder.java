package com.weldelio.model;

import android.view.View;
import android.widget.TextView;

import com.weldelio.image.SmartImageView;

final class ProductViewHolder
{
  TextView price;
  View line;
  public SmartImageView picture;
  TextView subtitle;
  TextView title;
  View container;
  final RelatedProductAdapter owner;

  ProductViewHolder(RelatedProductAdapter owner)
  {
    this.owner = owner;
  }
}
