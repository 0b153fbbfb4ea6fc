/*
 * Builds rounded-rectangle GradientDrawable backgrounds from hex colour strings. The setShapeBg
 * overloads put the result straight onto a View, and the getShapeBg overloads return it. Each
 * overload runs the same steps: stop on a blank colour (or a null view), prefix "#" to any colour
 * that lacks one, parse it with Color.parseColor, then set the fill, the corner radius and, where
 * asked, the stroke. An overload that omits a parameter falls back to the class constants: a white
 * fill, a radius of 15 and a stroke of 3. The methods keep no state between calls, so the shared
 * instance from getInstance behaves like any other.
 */
package com.sellerex.sellerex.Util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ShapeUtil {

    /**
     * Shared instance, created on the first getInstance call and returned on every later call.
     */
    private static ShapeUtil mShapeUtil ;
    /**
     * Default stroke width, passed to GradientDrawable.setStroke, which takes pixels, by the
     * overloads that take no width.
     */
    private static final int strokeWidth = 3 ;//边框粗细
    /**
     * Default corner radius in pixels for the overloads that take no radius.
     */
    private static final int roundRadius = 15 ;//圆角
    /**
     * Default white fill for the overloads that take no fill colour. It is a fixed non-blank
     * value, so their isBlank check on it always passes.
     */
    private static final String solidColor = "#FFFFFF" ;//背景色

    /**
     * Creates the instance lazily on first use and hands back the same object afterwards.
     */
    public static ShapeUtil getInstance(){
        if (mShapeUtil == null ){
            mShapeUtil = new ShapeUtil();
        }
        return mShapeUtil ;
    }
    /**
     * 绘制边框与圆角
     * @param strokeWidth  边框粗细
     * @param roundRadius  圆角半径
     * @param strokeColor  边框颜色
     * @param solidColor    背景色
     * @param view
     */
    public void setShapeBg(int strokeWidth , int roundRadius , String strokeColor, String solidColor , View view){
        // A blank colour or a null view leaves the view's current background unchanged, with no
        // exception.
        if (StringUtil.isBlank(strokeColor) || StringUtil.isBlank(solidColor) || view == null){
            return;
        }
        // Lets callers pass bare hex, so "FF0000" becomes "#FF0000". Any string that contains "#"
        // anywhere is passed on unchanged.
        if (!StringUtil.isBlank(solidColor) && !solidColor.contains("#")){
            solidColor = "#" + solidColor ;
        }
        if (!StringUtil.isBlank(strokeColor) && !strokeColor.contains("#")){
            strokeColor = "#" + strokeColor ;
        }
        // Color.parseColor throws IllegalArgumentException on text it cannot read. Because "#" is
        // added first, only hex forms such as #RRGGBB or #AARRGGBB get through here.
        int strokeColorInt = Color.parseColor(strokeColor);
        int solidColorInt = Color.parseColor(solidColor);
        // A new drawable is built on every call, so views do not share one instance. Its default
        // shape is a rectangle, which the corner radius rounds.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(solidColorInt);
        gd.setCornerRadius(roundRadius);//设置矩形4个圆角的半径
        gd.setStroke(strokeWidth, strokeColorInt);//设置边框的粗细、颜色
        // Replaces whatever background the view had before.
        view.setBackground(gd);
    }


    /**
     * 绘制圆角背景
     * @param roundRadius  圆角半径
     * @param solidColor    背景色
     * @param view
     */
    public void setShapeBg(int roundRadius , String solidColor ,  View view){
        // The same guard as above, but with no stroke colour to check. The result is a filled,
        // rounded shape with no border.
        if (StringUtil.isBlank(solidColor) || view == null){
            return;
        }
        if (!StringUtil.isBlank(solidColor) && !solidColor.contains("#")){
            solidColor = "#" + solidColor ;
        }
        int solidColorInt = Color.parseColor(solidColor);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(solidColorInt);
        gd.setCornerRadius(roundRadius);//设置矩形4个圆角的半径
        view.setBackground(gd);
    }



    /**
     * 绘制边框与圆角，背景为白色
     * @param strokeWidth  边框粗细
     * @param roundRadius  圆角半径
     * @param strokeColor  边框颜色
     * @param view
     */
    public void setShapeBg(int strokeWidth , int roundRadius , String strokeColor, View view){
        // The second check tests the white constant, not a parameter, so only a blank strokeColor
        // or a null view can stop this method.
        if (StringUtil.isBlank(strokeColor) || StringUtil.isBlank(solidColor) || view == null){
            return;
        }
        if (!StringUtil.isBlank(strokeColor) && !strokeColor.contains("#")){
            strokeColor = "#" + strokeColor ;
        }
        int strokeColorInt = Color.parseColor(strokeColor);
        // The fill always comes from the class constant, which gives a white body under the
        // coloured border.
        int solidColorInt = Color.parseColor(ShapeUtil.solidColor);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(solidColorInt);
        gd.setCornerRadius(roundRadius);//设置矩形4个圆角的半径
        gd.setStroke(strokeWidth, strokeColorInt);//设置边框的粗细、颜色
        view.setBackground(gd);
    }

    /**
     * 绘制边框与圆角
     * @param roundRadius  圆角半径
     * @param strokeColor  边框颜色
     * @param solidColor    背景色
     * @param view
     */
    public void setShapeBg(int roundRadius , String strokeColor, String solidColor , View view){
        // The stroke width is not a parameter here, so the default width is used.
        if (StringUtil.isBlank(strokeColor) || StringUtil.isBlank(solidColor) || view == null){
            return;
        }
        if (!StringUtil.isBlank(solidColor) && !solidColor.contains("#")){
            solidColor = "#" + solidColor ;
        }
        if (!StringUtil.isBlank(strokeColor) && !strokeColor.contains("#")){
            strokeColor = "#" + strokeColor ;
        }
        int strokeColorInt = Color.parseColor(strokeColor);
        int solidColorInt = Color.parseColor(solidColor);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(solidColorInt);
        gd.setCornerRadius(roundRadius);//设置矩形4个圆角的半径
        // With no parameter named strokeWidth, this name resolves to the static field, so the
        // border is 3 pixels wide.
        gd.setStroke(strokeWidth, strokeColorInt);//设置边框的粗细、颜色
        view.setBackground(gd);
    }


    /**
     * 绘制边框与圆角
     * @param strokeColor  边框颜色
     * @param solidColor    背景色
     * @param view
     */
    public void setShapeBg(String strokeColor, String solidColor , View view){
        if (StringUtil.isBlank(strokeColor) || StringUtil.isBlank(solidColor) || view == null){
            return;
        }
        if (!StringUtil.isBlank(solidColor) && !solidColor.contains("#")){
            solidColor = "#" + solidColor ;
        }
        if (!StringUtil.isBlank(strokeColor) && !strokeColor.contains("#")){
            strokeColor = "#" + strokeColor ;
        }
        int strokeColorInt = Color.parseColor(strokeColor);
        int solidColorInt = Color.parseColor(solidColor);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(solidColorInt);
        // The literals 15 and 3 match the roundRadius and strokeWidth constants but are written
        // out here rather than read from them.
        gd.setCornerRadius(15f);//设置矩形4个圆角的半径
        gd.setStroke(3, strokeColorInt);//设置边框的粗细、颜色
        view.setBackground(gd);
    }

    /**
     * 绘制边框与圆角，背景为白色
     * @param strokeColor  边框颜色
     * @param view
     */
    public void setShapeBg(String strokeColor , View view){
        if (StringUtil.isBlank(strokeColor) || StringUtil.isBlank(solidColor) || view == null){
            return;
        }
        if (!StringUtil.isBlank(strokeColor) && !strokeColor.contains("#")){
            strokeColor = "#" + strokeColor ;
        }
        int strokeColorInt = Color.parseColor(strokeColor);
        int solidColorInt = Color.parseColor(ShapeUtil.solidColor);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(solidColorInt);
        gd.setCornerRadius(15f);//设置矩形4个圆角的半径
        gd.setStroke(3, strokeColorInt);//设置边框的粗细、颜色
        view.setBackground(gd);
    }


    /**
     * 绘制边框与圆角
     * @param strokeWidth  边框粗细
     * @param roundRadius  圆角半径
     * @param strokeColor  边框颜色
     * @param solidColor    背景色
     * @return
     */
    public GradientDrawable getShapeBg(int strokeWidth , int roundRadius , String strokeColor, String solidColor ){
        // Unlike the setShapeBg overloads, the getters report a blank colour by returning null, so
        // callers must null-check before they use the result.
        if (StringUtil.isBlank(strokeColor) || StringUtil.isBlank(solidColor) ){
            return null ;
        }
        if (!StringUtil.isBlank(strokeColor) && !strokeColor.contains("#")){
            strokeColor = "#" + strokeColor ;
        }
        if (!StringUtil.isBlank(solidColor) && !solidColor.contains("#")){
            solidColor = "#" + solidColor ;
        }
        int strokeColorInt = Color.parseColor(strokeColor);
        int solidColorInt = Color.parseColor(solidColor);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(solidColorInt);
        gd.setCornerRadius(roundRadius);//设置矩形4个圆角的半径
        gd.setStroke(strokeWidth, strokeColorInt);//设置边框的粗细、颜色
        // The drawable is returned without being attached to anything. The caller decides which
        // view gets it.
        return gd ;
    }
    /**
     * 绘制边框与圆角，背景为白色
     * @param strokeWidth  边框粗细
     * @param roundRadius  圆角半径
     * @param strokeColor  边框颜色
     * @return
     */
    public GradientDrawable getShapeBg(int strokeWidth , int roundRadius , String strokeColor ){
        // As in the setter with the white default, only a blank strokeColor can cause a null
        // return here.
        if (StringUtil.isBlank(strokeColor) || StringUtil.isBlank(solidColor) ){
            return null ;
        }
        if (!StringUtil.isBlank(strokeColor) && !strokeColor.contains("#")){
            strokeColor = "#" + strokeColor ;
        }
        int strokeColorInt = Color.parseColor(strokeColor);
        int solidColorInt = Color.parseColor(ShapeUtil.solidColor);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(solidColorInt);
        gd.setCornerRadius(roundRadius);//设置矩形4个圆角的半径
        gd.setStroke(strokeWidth, strokeColorInt);//设置边框的粗细、颜色
        return gd ;
    }



    /**
     * 绘制边框与圆角
     * @param roundRadius  圆角半径
     * @param strokeColor  边框颜色
     * @param solidColor    背景色
     * @return
     */
    public GradientDrawable getShapeBg(int roundRadius , String strokeColor, String solidColor ){
        if (StringUtil.isBlank(strokeColor) || StringUtil.isBlank(solidColor) ){
            return null ;
        }
        if (!StringUtil.isBlank(solidColor) && !solidColor.contains("#")){
            solidColor = "#" + solidColor ;
        }
        if (!StringUtil.isBlank(strokeColor) && !strokeColor.contains("#")){
            strokeColor = "#" + strokeColor ;
        }
        int strokeColorInt = Color.parseColor(strokeColor);
        int solidColorInt = Color.parseColor(solidColor);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(solidColorInt);
        gd.setCornerRadius(roundRadius);//设置矩形4个圆角的半径
        // The stroke width comes from the class default because the caller supplies only the
        // radius and the colours.
        gd.setStroke(ShapeUtil.strokeWidth, strokeColorInt);//设置边框的粗细、颜色
        return gd ;
    }


    /**
     * 绘制圆角背景
     * @param roundRadius  圆角半径
     * @param solidColor    背景色
     * @return
     */
    public GradientDrawable getShapeBg(int roundRadius , String solidColor ){
        // Returns a borderless rounded fill, or null for a blank colour.
        if (StringUtil.isBlank(solidColor) ){
            return null ;
        }
        if (!StringUtil.isBlank(solidColor) && !solidColor.contains("#")){
            solidColor = "#" + solidColor ;
        }
        int solidColorInt = Color.parseColor(solidColor);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(solidColorInt);
        gd.setCornerRadius(roundRadius);//设置矩形4个圆角的半径
        return gd ;
    }

    /**
     * 绘制边框与圆角
     * @param strokeColor  边框颜色
     * @param solidColor    背景色
     * @return
     */
    public GradientDrawable getShapeBg(String strokeColor , String solidColor){
        if (StringUtil.isBlank(strokeColor) || StringUtil.isBlank(solidColor) ){
            return null ;
        }
        if (!StringUtil.isBlank(strokeColor) && !strokeColor.contains("#")){
            strokeColor = "#" + strokeColor ;
        }
        if (!StringUtil.isBlank(solidColor) && !solidColor.contains("#")){
            solidColor = "#" + solidColor ;
        }
        int strokeColorInt = Color.parseColor(strokeColor);
        int solidColorInt = Color.parseColor(solidColor);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(solidColorInt);
        // Both the radius and the width fall back to the defaults (15 and 3). Only the two colours
        // vary.
        gd.setCornerRadius(ShapeUtil.roundRadius);//设置矩形4个圆角的半径
        gd.setStroke(ShapeUtil.strokeWidth, strokeColorInt);//设置边框的粗细、颜色
        return gd ;
    }

    /**
     * 绘制边框与圆角，背景为白色
     * @param strokeColor  边框颜色
     * @return
     */
    public GradientDrawable getShapeBg( String strokeColor){
        if (StringUtil.isBlank(strokeColor) || StringUtil.isBlank(solidColor) ){
            return null ;
        }
        if (!StringUtil.isBlank(strokeColor) && !strokeColor.contains("#")){
            strokeColor = "#" + strokeColor ;
        }
        int strokeColorInt = Color.parseColor(strokeColor);
        // The fill is fixed to the white constant, so the only input is the border colour.
        int solidColorInt = Color.parseColor(ShapeUtil.solidColor);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(solidColorInt);
        gd.setCornerRadius(ShapeUtil.roundRadius);//设置矩形4个圆角的半径
        gd.setStroke(ShapeUtil.strokeWidth, strokeColorInt);//设置边框的粗细、颜色
        return gd ;
    }
}
