package com.pritalia.datas.bean;

/**
 * The center's information, cached as JSON by UBSharedPreferencesHelper.
 */
public class CenterInfo {
}
