/*
 * Serializable type with no fields, so it carries no data itself.
 */
package com.dalreto.yuedao.data.model;

import java.io.Serializable;

public class HomeTechnicEntity implements Serializable {
}
