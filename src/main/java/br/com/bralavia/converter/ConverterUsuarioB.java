/*
 * Converts between a Usuario and its documento string for JSF components. The documento that
 * getAsString writes is the key that getAsObject hands to the controller's carregar unparsed, so
 * the two directions must agree on it.
 */
package br.com.bralavia.converter;

import br.com.guardiao.controler.UsuarioControler;
import br.com.guardiao.modelo.Usuario;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.EJB;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.inject.Named;

@Named
public class ConverterUsuarioB implements Converter {

    @EJB
    private UsuarioControler controller;

    @Override
    public Usuario getAsObject(FacesContext context, UIComponent component, String value) {

        // Any exception from the lookup is logged and produces null, the same result as a null or
        // empty value.
        if (value != null && !"".equals(value)) {
            try {
                return controller.carregar(value);
            } catch (Exception ex) {
                Logger.getLogger(ConverterUsuarioB.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return null;
    }

    public String getAsString(FacesContext context, UIComponent component, Object value) {

        if (value != null) {
            // The value must be null or a Usuario. A user with no documento renders as null.
            if (((Usuario) value).getDocumento()!= null) {
                return ((Usuario) value).getDocumento().toString();
            }
        }

        return null;
    }
}
