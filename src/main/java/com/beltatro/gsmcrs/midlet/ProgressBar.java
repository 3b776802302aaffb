package com.beltatro.gsmcrs.midlet;

import javax.microedition.lcdui.Font;

/**
 * Barra de progreso.
 */
public final class ProgressBar extends com.a.a.m {
	
	/**
	 * Porcentaje de progreso.
	 */
    private float progress;
    
    /**
     * Crea una instancia de la barra de progreso.
     */
    public ProgressBar() {
    	n(false);
    }

    /**
     * Establece el porcentaje indicado como progreso.
     * 
     * @param percent Porcentaje de progreso a mostrar.
     */
	public final void setProgress(float percent) {
		progress = percent;
		
		repaint();
	}
	
	/**
	 * Preferred size is the full display width and one default-font line in height.
	 */
	protected final com.a.a.e.b a_6() {
        return new com.a.a.e.b(com.a.a.i.a().getDisplayWidth(),
    		Font.getDefaultFont().getHeight());
    }
	
    public final void a(com.a.a.a_2 g) {
    	float percent;
    	int target_width, radius;
    	com.a.a.b.e ds;
    	
    	// progress is a percent and is not clamped. For example, 50 on a 200 px bar fills 100 px.
    	percent = progress / (float)100;

    	target_width = (int)(percent * (float)getWidth());

    	ds = a_7(); 
    	
    	g.setColor(ds.K());
    	
    	// A radius of half the height minus one keeps the ends fully rounded.
    	radius = getHeight() / 2 - 1;
		g.fillRoundRect(getX(), getY(), getWidth() - 1, getHeight() - 1, radius, radius);
    	
    	g.setColor(ds.L());
		g.drawRoundRect(getX(), getY(), getWidth() - 1, getHeight() - 1, radius, radius);
    	
		// The clip cuts the orange bar at the target width. Drawing the whole rounded shape inside
		// the clip keeps the rounded left end of the filled part.
		g.clipRect(getX(), getY(), target_width - 1, getHeight() - 1);
    	
		g.setColor(0xEF9211);
		g.fillRoundRect(getX(), getY(), getWidth() - 1, getHeight() - 1, radius, radius);

		g.setColor(ds.L());
		g.drawRoundRect(getX(), getY(), getWidth() - 1, getHeight() - 1, radius, radius);
    }
}
