/*
 * Feeds a list of Article objects to an Android list view, showing each title in a single text
 * view per row. Rows are inflated once and then reused through a view holder stored as the view's
 * tag. Each bind attaches a fresh click listener that opens the article's detail screen.
 */
package com.weldelio.model;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldelio.hzzc6.R;

import java.util.ArrayList;

public final class ArticleAdapter extends BaseAdapter
{
  Context context;
  private ArrayList items;
  private int viewType;

  public ArticleAdapter(Context context, ArrayList items, int viewType)
  {
    this.context = context;
    this.items = items;
    this.viewType = viewType;
  }

  public final int getCount()
  {
     // A null list and an empty list both report zero rows, so the list view does not ask getView
     // for any row in either case.
     return (this.items != null) && (!this.items.isEmpty()) ? this.items.size() : 0;
  }

  public final Object getItem(int position)
  {
    if (!this.items.isEmpty())
      return this.items.get(position);
    return null;
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ArticleViewHolder holder;
    // Only a freshly inflated row needs its text view looked up; a recycled row gets the holder
    // back from the tag set here.
    if (convertView == null)
    {
      holder = new ArticleViewHolder(this);
      convertView = View.inflate(this.context, 
        R.layout.link_to_artical_lv_item, null);

      holder.nameText = ((TextView)convertView
        .findViewById(R.id.link_to_article_name));
      convertView.setTag(holder);
    }
    else
    {
    	holder = (ArticleViewHolder)convertView.getTag();
    }
    
    Article article = (Article)this.items.get(position);
    holder.nameText.setText(article.getTitle());
    // View type 1 recolors the title; any other type leaves the color untouched.
    if (this.viewType == 1)
    {
      holder.nameText.setTextColor(Color.rgb(66, 218, 225));
    }
    holder.nameText.setOnClickListener(new ArticleClickListener(this, article));
    return convertView;
  }
}
