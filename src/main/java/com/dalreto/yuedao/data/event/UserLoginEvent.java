/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.dalreto.yuedao.data.event;

public class UserLoginEvent {
}
