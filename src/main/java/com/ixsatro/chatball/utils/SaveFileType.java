/*
 * Names the files JsonFileUtls can store; its one value selects initdata.txt in the cache
 * directory.
 */
package com.ixsatro.chatball.utils;

public enum SaveFileType
{
  INITDATA;
}
