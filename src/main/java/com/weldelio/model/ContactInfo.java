/*
 * Serializable holder for a contact's name, address, phone, id and navigation type, filled
 * entirely through setters. Phone and id can be set but have no getters here, and nothing is
 * derived or validated.
 */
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

  public final void setNavType(int navType)
  {
    this.navType = navType;
  }

  public final void setPhone(String phone)
  {
    this.phone = phone;
  }

  public final String getAddress()
  {
    return this.address;
  }

  public final void setId(int id)
  {
    this.id = id;
  }

  public final void setAddress(String address)
  {
    this.address = address;
  }

  public final String getName()
  {
    return this.name;
  }

  public final void setName(String name)
  {
    this.name = name;
  }
}
