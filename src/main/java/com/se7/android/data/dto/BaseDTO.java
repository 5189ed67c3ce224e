/*
 * Empty serializable base class that transfer types such as PlayDTO extend.
 */
package com.se7.android.data.dto;

import java.io.Serializable;

public abstract class BaseDTO implements Serializable{

}
