package com.ixsatro.chatball.bean;

/**
 * Base of the reply beans. The tasks read code and msg from the JSON themselves; each subclass
 * declares its own result.
 */
public class BaseBean {
}
