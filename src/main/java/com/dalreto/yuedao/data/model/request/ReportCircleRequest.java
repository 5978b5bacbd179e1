/*
 * Holds a report that names a circleId and the reportContent text.
 */
package com.dalreto.yuedao.data.model.request;

import java.io.Serializable;

public class ReportCircleRequest implements Serializable {
    public String circleId;
    public String reportContent;
}
