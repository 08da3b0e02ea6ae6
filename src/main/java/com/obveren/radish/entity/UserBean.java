package com.obveren.radish.entity;

import java.io.Serializable;

/**
 *用户的实体类
 */
public class UserBean implements Serializable {
}
