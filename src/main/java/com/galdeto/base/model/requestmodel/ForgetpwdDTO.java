/*
 * Reply with no payload beyond BaseDTO's code and msg.
 */
package com.galdeto.base.model.requestmodel;

public class ForgetpwdDTO extends BaseDTO {
}
