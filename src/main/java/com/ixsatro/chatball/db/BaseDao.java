package com.ixsatro.chatball.db;

/***
 * 基类
 */
public class BaseDao {


}
