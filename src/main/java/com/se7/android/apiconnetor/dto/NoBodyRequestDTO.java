package com.se7.android.apiconnetor.dto;

/**
 * 不需要Body的输入dto结构
 */
public class NoBodyRequestDTO extends BasicRequestDTO {


}
