package com.weldelio.model;

import java.io.Serializable;

public final class ContactInfo
  implements Serializable
{
  private int id;
  private String phone;
  private String address;
  private int navType;
  private String name;

  public final int getNavType()
  {
    return this.navType;
  }

  public final void setNavType(int paramInt)
  {
    this.navType = paramInt;
  }

  public final void setPhone(String paramString)
  {
    this.phone = paramString;
  }

  public final String getAddress()
  {
    return this.address;
  }

  public final void setId(int paramInt)
  {
    this.id = paramInt;
  }

  public final void setAddress(String paramString)
  {
    this.address = paramString;
  }

  public final String getName()
  {
    return this.name;
  }

  public final void setName(String paramString)
  {
    this.name = paramString;
  }
}
