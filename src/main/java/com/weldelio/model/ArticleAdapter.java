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

  public ArticleAdapter(Context paramContext, ArrayList paramArrayList, int paramInt)
  {
    this.context = paramContext;
    this.items = paramArrayList;
    this.viewType = paramInt;
  }

  public final int getCount()
  {
     return (this.items != null) && (!this.items.isEmpty()) ? this.items.size() : 0;
  }

  public final Object getItem(int paramInt)
  {
    if (!this.items.isEmpty())
      return this.items.get(paramInt);
    return null;
  }

  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ArticleViewHolder localArticleViewHolder;
    if (paramView == null)
    {
      localArticleViewHolder = new ArticleViewHolder(this);
      paramView = View.inflate(this.context, 
        R.layout.link_to_artical_lv_item, null);

      localArticleViewHolder.nameText = ((TextView)paramView
        .findViewById(R.id.link_to_article_name));
      paramView.setTag(localArticleViewHolder);
    }
    else
    {
    	localArticleViewHolder = (ArticleViewHolder)paramView.getTag();
    }
    
    Article article = (Article)this.items.get(paramInt);
    localArticleViewHolder.nameText.setText(article.getTitle());
    if (this.viewType == 1)
    {
      localArticleViewHolder.nameText.setTextColor(Color.rgb(66, 218, 225));
    }
    localArticleViewHolder.nameText.setOnClickListener(new ArticleClickListener(this, article));
    return paramView;
  }
}
