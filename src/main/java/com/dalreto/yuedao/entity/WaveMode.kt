package com.dalreto.yuedao.entity

//声波模式
enum class WaveMode {
    /**
     * Declaration order fixes ordinal(); reordering changes ordinals used anywhere.
     */
    UP_DOWN,//上下模式
    LEFT_RIGHT//左右模式
}
