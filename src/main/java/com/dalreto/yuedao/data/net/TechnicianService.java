/*
 * An empty interface: it declares no methods or endpoints.
 */
package com.dalreto.yuedao.data.net;

public interface TechnicianService {
}
