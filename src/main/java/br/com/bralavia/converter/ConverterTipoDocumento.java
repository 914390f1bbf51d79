/*
 * Converts between a TipoDocumento and its numeric id string for JSF components. getAsObject
 * parses the submitted id and loads the entity through the injected controller, and getAsString
 * writes the entity's id back out. In both directions, empty or unresolvable input gives null
 * instead of an exception.
 */
package br.com.bralavia.converter;

import br.com.bralavia.controller.TipoDocumentoController;
import br.com.bralavia.modelo.TipoDocumento;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.EJB;
import javax.ejb.EJBException;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.inject.Named;
import javax.persistence.PersistenceException;

@Named
public class ConverterTipoDocumento implements Converter {

    @EJB
    private TipoDocumentoController controller;

    @Override
    public TipoDocumento getAsObject(FacesContext context, UIComponent component, String value) {

        // A null or empty value returns null without calling the controller. "7" is parsed to 7
        // and loaded. A non-numeric value such as "abc" raises NumberFormatException, which the
        // last catch logs, so the method returns null.
        if (value != null && !"".equals(value)) {
            try {
                return controller.carregar(Integer.valueOf(value));
            } catch (SQLException ex) {
                Logger.getLogger(ConverterTipoDocumento.class.getName()).log(Level.SEVERE, null, ex);
            } catch (PersistenceException ex) {
                Logger.getLogger(ConverterTipoDocumento.class.getName()).log(Level.SEVERE, null, ex);
            } catch (EJBException ex) {
                Logger.getLogger(ConverterTipoDocumento.class.getName()).log(Level.SEVERE, null, ex);
            } catch (Exception ex) {
                Logger.getLogger(ConverterTipoDocumento.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return null;
    }

    /**
     * The value must be null or a TipoDocumento, since it is cast unchecked. A type with id 7
     * becomes "7", which getAsObject parses back. A type whose id is still null becomes null.
     */
    public String getAsString(FacesContext context, UIComponent component, Object value) {

        if (value != null) {
            if (((TipoDocumento) value).getId() != null) {
                return ((TipoDocumento) value).getId().toString();
            }
        }

        return null;
    }
}
