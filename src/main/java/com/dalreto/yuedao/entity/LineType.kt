package com.dalreto.yuedao.entity

//定义图形类型
enum class LineType{
    /**
     * Declaration order fixes ordinal(); reordering changes ordinals used anywhere.
     */
    LINE_GRAPH,//统计图
    BAR_CHART//柱状图
}
