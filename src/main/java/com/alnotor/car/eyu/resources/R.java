package com.alnotor.car.eyu.resources;

public final class R {
  private R() {}

  public static final class raw {
    private raw() {}

    public static final int ad_cache_setting = com.alnotor.car.eyu.resources.R.raw.ad_cache_setting;

    public static final int ad_key_setting = com.alnotor.car.eyu.resources.R.raw.ad_key_setting;

    public static final int ad_setting = com.alnotor.car.eyu.resources.R.raw.ad_setting;
  }

  public static final class xml {
    private xml() {}

    public static final int fc_provider = com.alnotor.car.eyu.resources.R.xml.fc_provider;

    public static final int network_security_config = com.alnotor.car.eyu.resources.R.xml.network_security_config;
  }

  public static final class drawable {
    private drawable() {}

    public static final int app_icon = com.alnotor.car.eyu.resources.R.drawable.app_icon;
  }
}
