/*
 * One menu entry with a label, an image id and two colour strings.
 */
package com.dalreto.yuedao.entity;

public class MineMenuBean {

    public String bgColor;
    public int img;
    public String textColor;
    public String name;

    /**
     * Parameters are name, image, background colour, text colour.
     */
    public  MineMenuBean(String name,int img,String bgColor ,String textColor){
        this.name =name;
        this.img =img;
        this.bgColor =bgColor;
        this.textColor =textColor;
    }
}
