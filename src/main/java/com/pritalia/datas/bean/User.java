package com.pritalia.datas.bean;

/**
 * The connected customer, stored as JSON by UBSharedPreferencesHelper.
 */
public class User {
}
